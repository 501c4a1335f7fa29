// Stand-in for the WebEngage SDK (not served): the channel a user opts in to.
package com.webengage.sdk.android;

public enum Channel {
    PUSH
}
