/*
 * Empty supertype through which its subclasses become Serializable.
 */
package com.norronor.zongcengxinnengyuan.bean;

import java.io.Serializable;

public class BaseBean implements Serializable {
}
