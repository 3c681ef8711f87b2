package com.galdeza.libs.util.model;

import java.io.Serializable;

/**
 * Base of the library's data models.
 */
public class BaseData implements Serializable {
}
