package com.yh.moduleresource.ids;

public class PublishSuccessEvent {
}
