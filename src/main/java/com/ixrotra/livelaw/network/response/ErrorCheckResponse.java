/*
 * Base for the reply types here: it holds an error message, two error code fields and the isError
 * and isThrowable flags, all inherited by the response subclasses.
 */
package com.ixrotra.livelaw.network.response;

public class ErrorCheckResponse {

    private String errorMessage;
    private String errorCode;
    /**
     * Kept apart from errorCode: getErrorCode reads this field, getErrorCodeResponse and
     * setErrorCodeResponse use errorCode, and no setter writes this one.
     */
    private String error_code;
    private boolean isError;
    private boolean isThrowable;

    public ErrorCheckResponse(){}

    // Code sent by the server under the "error_code" key
    public String getErrorCode() {
        return error_code;
    }

    public String getErrorCodeResponse(){
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public boolean isError() {
        return isError;
    }

    public boolean isThrowable() {
        return isThrowable;
    }

    public void setError(boolean error) {
        isError = error;
    }

    public void setErrorCodeResponse(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setThrowable(boolean throwable) {
        isThrowable = throwable;
    }
}
