/*
 * Has no fields, so an instance tells a receiver nothing beyond its type.
 */
package com.yh.moduleresource.event;

public class PublishSuccessEvent {
}
