/*
 * Empty event; AddBBSPhotoViewActivity subscribes to it and handles it as a back press.
 */
package com.yh.moduleamateur.activity.event;

public class BackPressEvent {
}
