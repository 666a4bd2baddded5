package com.zhihu.matisse.engine.impl;

/**
 * Stand-in for Matisse's Glide image engine (not served here); the platform picker that the
 * Matisse stand-in opens draws its own thumbnails.
 */
public class GlideEngine {
}
