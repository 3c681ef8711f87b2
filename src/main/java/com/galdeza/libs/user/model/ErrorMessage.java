package com.galdeza.libs.user.model;

/**
 * The user centre's reply result (errorCode "0" is success).
 */
public class ErrorMessage extends com.galdeza.libs.util.model.ErrorMessage {
}
