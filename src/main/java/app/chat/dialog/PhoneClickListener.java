/*
 * Click handler that asks the CaptchaLoader to fetch a fresh captcha image for the phone number
 * captured at construction; an empty number makes requestCaptcha throw.
 */
package app.chat.dialog;

import android.view.View;

public final class PhoneClickListener implements View.OnClickListener {
        public final String phone;
        public final CaptchaLoader owner;

        public PhoneClickListener(CaptchaLoader loader, String phone) {
            this.owner = loader;
            this.phone = phone;
        }

        @Override
        public final void onClick(View view) {
            this.owner.requestCaptcha(this.phone);
        }
    }
