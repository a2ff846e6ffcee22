package com.mirito.xhby.ad;

/**
 * Matched against the server's displayType string by name containment in AdView.
 */
public enum DisplayType {

	ONCE,// 单次

	LOOP,// 循环

	ONCE_OR_LOOP,// 单次和循环

	REPEAT,// 重复
}
