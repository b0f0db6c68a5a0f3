package com.dravatra.model;

/**
 * Answer of api/authentication/login: the tokens, the driver and the client's theme. The colours of
 * the theme are #RRGGBB text (they go through Color.parseColor) and appLogo is an image URL.
 */
public class LoginModel {

    private String apiToken;
    private String refreshToken;
    private LoginResult user;
    private Theme theme;

    public String getApiToken() {
        return apiToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public LoginResult getUser() {
        return user;
    }

    public Theme getTheme() {
        return theme;
    }

    /**
     * The client's branding: the app name, logo and colours shown on the screens.
     */
    public static class Theme {

        private String appName;
        private String appLogo;
        private String mainColor;
        private String buttonColor;
        private String buttonTextColor;
        private String successColor;
        private String failureColor;
        private String inprogressColor;

        public String getAppName() {
            return appName;
        }

        public String getAppLogo() {
            return appLogo;
        }

        public String getMainColor() {
            return mainColor;
        }

        public String getButtonColor() {
            return buttonColor;
        }

        public String getButtonTextColor() {
            return buttonTextColor;
        }

        public String getSuccessColor() {
            return successColor;
        }

        public String getFailureColor() {
            return failureColor;
        }

        public String getInprogressColor() {
            return inprogressColor;
        }
    }
}
