// Stand-in for the WebEngage SDK (not served): the profile fields the app sends for a user.
package com.webengage.sdk.android;

/**
 * Holds only a first name, an e-mail and a phone number, set through the Builder and fixed once
 * built; any field left unset stays null.
 */
public final class UserProfile {
    private final String firstName;
    private final String email;
    private final String phoneNumber;

    private UserProfile(Builder builder) {
        firstName = builder.firstName;
        email = builder.email;
        phoneNumber = builder.phoneNumber;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getEmail() {
        return email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public static final class Builder {
        private String firstName;
        private String email;
        private String phoneNumber;

        public Builder setFirstName(String name) {
            firstName = name;
            return this;
        }

        public Builder setEmail(String mail) {
            email = mail;
            return this;
        }

        public Builder setPhoneNumber(String phone) {
            phoneNumber = phone;
            return this;
        }

        public UserProfile build() {
            return new UserProfile(this);
        }
    }
}
