/*
 * Builds TLS pieces for HTTPS clients. getSSLSocketFactory reads X.509 certificates from raw
 * resources into a fresh in-memory key store and makes that store the trust source of a TLS socket
 * factory. getHostnameVerifier accepts a host name only when it matches one of a given list. The
 * two methods share no state and can be paired on one client. The static stream field holds
 * whichever resource stream was opened last, across all calls.
 */
package mega.sdbean.com.assembleinningsim.network;

import android.content.Context;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateFactory;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

public class HttpsFactroy {
    //正式证书
    protected static String CER_SSL = "-----BEGIN CERTIFICATE-----\n" +
            "MIIFhzCCBG+gAwIBAgIQNztinihlV/4ODrjYmOGEcjANBgkqhkiG9w0BAQsFADCBlDELMAkGA1UE\n" +
            "BhMCVVMxHTAbBgNVBAoTFFN5bWFudGVjIENvcnBvcmF0aW9uMR8wHQYDVQQLExZTeW1hbnRlYyBU\n" +
            "cnVzdCBOZXR3b3JrMR0wGwYDVQQLExREb21haW4gVmFsaWRhdGVkIFNTTDEmMCQGA1UEAxMdU3lt\n" +
            "YW50ZWMgQmFzaWMgRFYgU1NMIENBIC0gRzEwHhcNMTcwNTA0MDAwMDAwWhcNMTgwNTA0MjM1OTU5\n" +
            "WjAgMR4wHAYDVQQDDBVkYXRhY2VudGVyLjUzc2l0ZS5jb20wggEiMA0GCSqGSIb3DQEBAQUAA4IB\n" +
            "DwAwggEKAoIBAQC9on5PHIQqUpG6kzPQgXutq1/b634ZDfjjMWqZSzyc5LmIwz2skeeovQ932vK0\n" +
            "dhPC7RyZI50uRax/9Imc8KRxXtPEaDLFKZ1cg+vEg2ui8y6GtiLL4E8iWHgEjdHAJMEEozhCvoP5\n" +
            "G2fTxk1n69kjSAcjaQB2mBbzdigKJm1OMyhIRNleQuYyj4FN7xtLNA29LqCmowttPDAIkIFkeHFw\n" +
            "4P3b5k5CzNj9J90w/bZJdUFLAxRxL/Hr6XHGb+A8l1uLYuL6BAW9S59mXMWDOMPNtD06/t8cKwoB\n" +
            "upie7WXYBPbofGEfIcML4QCROFkJkn0YZRKHaHOAg+ei9x81KNPXAgMBAAGjggJGMIICQjAgBgNV\n" +
            "HREEGTAXghVkYXRhY2VudGVyLjUzc2l0ZS5jb20wCQYDVR0TBAIwADBhBgNVHSAEWjBYMFYGBmeB\n" +
            "DAECATBMMCMGCCsGAQUFBwIBFhdodHRwczovL2Quc3ltY2IuY29tL2NwczAlBggrBgEFBQcCAjAZ\n" +
            "DBdodHRwczovL2Quc3ltY2IuY29tL3JwYTAfBgNVHSMEGDAWgBRcYZ6wdkGpaqpDC+HHbjApbrHN\n" +
            "NjAOBgNVHQ8BAf8EBAMCBaAwHQYDVR0lBBYwFAYIKwYBBQUHAwEGCCsGAQUFBwMCMFcGCCsGAQUF\n" +
            "BwEBBEswSTAfBggrBgEFBQcwAYYTaHR0cDovL2hjLnN5bWNkLmNvbTAmBggrBgEFBQcwAoYaaHR0\n" +
            "cDovL2hjLnN5bWNiLmNvbS9oYy5jcnQwggEFBgorBgEEAdZ5AgQCBIH2BIHzAPEAdwDd6x0reg1P\n" +
            "piCLga2BaHB+Lo6dAdVciI09EcTNtuy+zAAAAVvT321sAAAEAwBIMEYCIQDkL4VvD20bzcGW/9jp\n" +
            "R7oW7e1pbBfYmkFaBwErKzVeugIhAJaM3pkH+FYLByVRPcoVwJX+CezZAMqNc4A8wHq/B12QAHYA\n" +
            "pLkJkLQYWBSHuxOizGdwCjw1mAT5G9+443fNDsgN3BAAAAFb099tqwAABAMARzBFAiEA5TQaEXDX\n" +
            "auMIFKUold/flPliyreAs0tnIhaUrjWH1EwCIEvJpIsj22/JrMnc10SuSaxJp3lwIeH6vQ5PZZKj\n" +
            "RpXyMA0GCSqGSIb3DQEBCwUAA4IBAQBOeLWCwbJ+NlmfvNXNsf7MhM7R/FWDWXEjtgHngVxQiBhZ\n" +
            "8GwRtuOMrdQcouBOOP83dkpa+XpcFgUtEIvxJHrjp8tBRnUM84TYkJYu+dPCUsguJ93igPv8K1Fh\n" +
            "7PDADc8XVF0jKakoxQaapbFWgWnCEqclB9EEEd2YbV/2Fd1l2kgzy6/xL5O3rJ7VlRDO7Eq3KJpU\n" +
            "zelCWm0TJJ6Bk52CRVBOpOvqOyb6x/2r2QsGt17SLzAqHvVJpf4CaR/k7R9oLdFSIDk93r6x+1yQ\n" +
            "fTiD8NOsH1vRP1ROwSr6gzQ6hXMkz2LLqK3xYzl8ePHgIztF8CSz9VEsWMJOqIXEKVcy\n" +
            "-----END CERTIFICATE-----";
    /**
     * Holds the resource stream being read by getSSLSocketFactory, so the finally block can close
     * whatever stream was open when an exception cut the loop short.
     */
    protected static InputStream certificate;

    /**
     * 获取SSL认证
     */
    protected static SSLSocketFactory getSSLSocketFactory(Context context, int[] certificates) {
        // A null context fails fast here, outside the try. Every later failure, such as a null
        // certificates array or an unreadable resource id, is caught and ends in a null return.
        if (context == null) {
            throw new NullPointerException("context == null");
        }
        // Stays null unless every step through getSocketFactory succeeds, so callers must check
        // the result for null.
        SSLSocketFactory ssfFactory = null;
        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with a null stream and password creates an empty store; without this load,
            // setCertificateEntry would throw because the store is uninitialized.
            keyStore.load(null, null);
            // Each resource id becomes one trusted entry aliased by its array index, so ids {a, b}
            // give aliases "0" and "1" and aliases never collide. An empty array leaves the store
            // with no entries.
            for (int i = 0; i < certificates.length; i++) {
                certificate = context.getResources().openRawResource(certificates[i]);
                keyStore.setCertificateEntry(String.valueOf(i), cf.generateCertificate(certificate));
                // Closed right after parsing, so at most one resource stream is open at a time.
                if (certificate != null) {
                    certificate.close();
                }
            }
            SSLContext sslContext = SSLContext.getInstance("TLS");
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Built from the given store, these trust managers validate server chains against the
            // entries just loaded instead of the platform's default trust store.
            trustManagerFactory.init(keyStore);
            // No key managers are passed, so this context sets up server trust only.
            sslContext.init(null, trustManagerFactory.getTrustManagers(), new SecureRandom());
            ssfFactory = sslContext.getSocketFactory();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        } finally {
            // Also runs after success, giving the last stream a second close call; on failure it
            // closes the stream left open mid-loop.
            if (certificate != null) {
                try {
                    certificate.close();
                } catch (IOException e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
        }
        return ssfFactory;
    }

    /**
     * 验证域名是否统一
     *
     * @param hostUrls 输入可访问的URL数组,有多个需要一起传进来
     */
    protected static HostnameVerifier getHostnameVerifier(final String[] hostUrls) {
        // The returned verifier checks the captured array on every connection check, not once at
        // creation.
        return new HostnameVerifier() {
            public boolean verify(String hostname, SSLSession session) {
                // Only an exact, case-insensitive match counts: with a list holding host h, h in
                // other letter case passes but any subdomain of h fails, and an empty array
                // rejects every host.
                boolean ret = false;
                // The loop keeps going after a match; later entries are still compared, but the
                // result stays true.
                for (String host : hostUrls) {
                    if (host.equalsIgnoreCase(hostname)) {
                        ret = true;
                    }
                }
                return ret;
            }
        };
    }

}
