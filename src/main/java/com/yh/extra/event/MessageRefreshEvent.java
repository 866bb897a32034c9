/*
 * Empty event; the class itself is the signal, with no data.
 */
package com.yh.extra.event;

public class MessageRefreshEvent {
}
