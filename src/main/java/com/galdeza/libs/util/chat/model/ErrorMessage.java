package com.galdeza.libs.util.chat.model;

/**
 * The chat and comment services' reply result (errorCode "0" is success, "-1" a failed request).
 */
public class ErrorMessage extends com.galdeza.libs.util.model.ErrorMessage {
}
