/*
 * Declares an empty class with no constants, fields or methods.
 */
package com.yh.modulemessage.constant;

public class MessageConstants {
}
