/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.netease.nim.uikit.store.model;

public class RecentContactBus {
}
