/*
 * A dialog whose parts are gathered on DialogBuilder and applied once in create. create inflates
 * the binding, hides each view whose input was not given and wires the buttons to the builder's
 * listeners. The constructor is private, so create is the only way to get an instance. create also
 * sets the binding that setMsg needs afterwards. message joins the MsgBean lines into one
 * spannable text, coloring each line on its own.
 */
package mega.sdbean.com.assembleinningsim.viewholder;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;

import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.databinding.DialogCustomBinding;

/**
 * The app's message dialog (dialog_custom): a title, message lines, a negative/positive button pair
 * and a single confirm button. Each part shows only when the builder was given it.
 */
public class CustomDialog extends Dialog {

    public interface OnBtnClickListener {
        void onPositiveClick(CustomDialog dialog);

        void onNegativeClick(CustomDialog dialog);
    }

    public interface OnConfirmClickListener {
        void onConfirmClick(CustomDialog dialog);
    }

    /**
     * One line of the message, in the color resource given (0: the layout's color).
     */
    public static class MsgBean {
        /**
         * Beans whose msg is null or empty are skipped by message.
         */
        private final String msg;
        /**
         * A color resource id, resolved with ContextCompat when the text is built.
         */
        private final int colorRes;

        public MsgBean(String msg) {
            this(msg, 0);
        }

        public MsgBean(String msg, int colorRes) {
            this.msg = msg;
            this.colorRes = colorRes;
        }
    }

    /**
     * Set by DialogBuilder.create right after construction; setMsg depends on it being set.
     */
    private DialogCustomBinding binding;

    private CustomDialog(Context context) {
        super(context, R.style.Dialog);
    }

    /**
     * Replaces the message with one line of text.
     */
    public void setMsg(String msg) {
        // Null or empty hides the message view; colors that came from the builder's beans are lost
        // with the old text.
        binding.tvMsg.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
        binding.tvMsg.setText(msg);
    }

    public static class DialogBuilder {
        private final Context context;
        private CharSequence title;
        private MsgBean[] msgs;
        private String positive;
        private String negative;
        private OnBtnClickListener btnListener;
        private String confirm;
        private OnConfirmClickListener confirmListener;
        private View.OnClickListener helpListener;

        public DialogBuilder(Context context) {
            this.context = context;
        }

        public DialogBuilder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        /**
         * The message, one line per bean.
         */
        public DialogBuilder setMsg(MsgBean... msgs) {
            this.msgs = msgs;
            return this;
        }

        /**
         * Both buttons share one listener; the pair row shows only when the listener is non-null,
         * whatever the labels are.
         */
        public DialogBuilder setBtn(String positive, String negative, OnBtnClickListener listener) {
            this.positive = positive;
            this.negative = negative;
            this.btnListener = listener;
            return this;
        }

        /**
         * The confirm button shows only when listener is non-null; it is set up independently of
         * the button pair, so both can show at once.
         */
        public DialogBuilder setConfirmBtn(String confirm, OnConfirmClickListener listener) {
            this.confirm = confirm;
            this.confirmListener = listener;
            return this;
        }

        /**
         * Makes the title a link ("?" after it) to an explanation.
         */
        public DialogBuilder setOnHelpClickListener(View.OnClickListener listener) {
            this.helpListener = listener;
            return this;
        }

        public CustomDialog create() {
            CustomDialog dialog = new CustomDialog(context);
            DialogCustomBinding binding = DialogCustomBinding.inflate(LayoutInflater.from(context));
            dialog.binding = binding;
            dialog.setContentView(binding.getRoot());

            // TextUtils.isEmpty treats null and the empty string alike, so either one hides the
            // title.
            binding.tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            // The suffix is added only when there is both a listener and a non-null title, e.g.
            // "Tips" becomes "Tips (?)"; the concatenation yields a plain String, so spans on a
            // styled title are dropped in that case.
            binding.tvTitle.setText(helpListener == null || title == null ? title : title + " (?)");
            if (helpListener != null) {
                binding.tvTitle.setOnClickListener(helpListener);
            }

            CharSequence msg = message();
            binding.tvMsg.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
            binding.tvMsg.setText(msg);

            // Visibility follows the listener, not the labels: a listener with null labels shows
            // two empty buttons.
            binding.llBtn.setVisibility(btnListener == null ? View.GONE : View.VISIBLE);
            binding.tvPositive.setText(positive);
            binding.tvNegative.setText(negative);
            // The click handlers are set even when the row is hidden; a hidden view receives no
            // clicks, so the null listener is never reached.
            binding.tvPositive.setOnClickListener(v -> btnListener.onPositiveClick(dialog));
            binding.tvNegative.setOnClickListener(v -> btnListener.onNegativeClick(dialog));

            binding.tvConfirm.setVisibility(confirmListener == null ? View.GONE : View.VISIBLE);
            binding.tvConfirm.setText(confirm);
            binding.tvConfirm.setOnClickListener(v -> confirmListener.onConfirmClick(dialog));
            return dialog;
        }

        /**
         * Example: beans ("a", 0), null and ("b", some color) give "a\nb" with only "b" colored; a
         * newline is added only between kept lines, so skipped beans leave no blank line.
         */
        private CharSequence message() {
            SpannableStringBuilder text = new SpannableStringBuilder();
            if (msgs == null) {
                return text;
            }
            for (MsgBean bean : msgs) {
                if (bean == null || TextUtils.isEmpty(bean.msg)) {
                    continue;
                }
                if (text.length() > 0) {
                    text.append('\n');
                }
                // start is taken after the newline, so the span covers only this line's text.
                int start = text.length();
                text.append(bean.msg);
                if (bean.colorRes != 0) {
                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps the color from spreading onto text appended
                    // after this line.
                    text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, bean.colorRes)),
                            start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            return text;
        }
    }
}
