/*
 * Stand-in for the push SDK core (com.pridalio.android), which no registry serves: only the members
 * that the app and its FCM module call.
 */
package com.pridalio.android.push;

import android.content.Context;

import com.pridalio.android.ServiceZone;

import java.util.Locale;

public class ToastPushConfiguration {
    private final Context context;
    private final String appKey;
    private final ServiceZone serviceZone;
    private final String country;
    private final String language;

    private ToastPushConfiguration(Builder builder) {
        context = builder.context;
        appKey = builder.appKey;
        serviceZone = builder.serviceZone;
        country = builder.country;
        language = builder.language;
    }

    public Context getContext() {
        return context;
    }

    public String getAppKey() {
        return appKey;
    }

    public ServiceZone getServiceZone() {
        return serviceZone;
    }

    public String getCountry() {
        return country;
    }

    public String getLanguage() {
        return language;
    }

    public static class Builder {
        private final Context context;
        private final String appKey;
        private ServiceZone serviceZone = ServiceZone.REAL;
        private String country = Locale.getDefault().getCountry();
        private String language = Locale.getDefault().getLanguage();

        public Builder(Context context, String appKey) {
            this.context = context.getApplicationContext();
            this.appKey = appKey;
        }

        public Builder setServiceZone(ServiceZone serviceZone) {
            this.serviceZone = serviceZone;
            return this;
        }

        public Builder setCountry(String country) {
            this.country = country;
            return this;
        }

        public Builder setLanguage(String language) {
            this.language = language;
            return this;
        }

        public ToastPushConfiguration build() {
            return new ToastPushConfiguration(this);
        }
    }
}
