/*
 * Empty class with no members; its type alone carries meaning.
 */
package com.yh.moduleamateur.activity.event;

public class TakePhotoEvent {
}
