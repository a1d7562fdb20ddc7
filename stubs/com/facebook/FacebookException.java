// Stand-in for the Facebook SDK's exception: a login or share failure with its text.
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
