/*
 * Chainable result holder carrying a string code, a message and optional data. success and
 * fail(code) look the message up in ErrorMessages by code, while fail(code, message) sets it
 * directly.
 */
package com.ixsaDex;

import cert.errors.ErrorMessages;

public class SdkResult {
    public String data;
    public String code;
    public String message;

    public SdkResult success() {
        this.code = "0";
        this.message = ErrorMessages.messages.get("0");
        return this;
    }

    public SdkResult fail(String code) {
        this.code = code;
        this.message = ErrorMessages.messages.get(code);
        return this;
    }

    public SdkResult fail(String code, String message) {
        this.code = code;
        this.message = message;
        return this;
    }

    public SdkResult appendMessage(String message) {
        // Joins the extra text to the existing message with a full-width comma, so call it after
        // the message is set.
        this.message += "，" + message;
        return this;
    }

    public SdkResult code(String code) {
        this.code = code;
        return this;
    }

    public SdkResult data(String data) {
        this.data = data;
        return this;
    }

    public String getData() {
        return data;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
