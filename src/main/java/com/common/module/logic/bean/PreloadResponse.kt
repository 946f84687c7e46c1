package com.common.module.logic.bean

/**
 * 预加载结果
 */
class PreloadResponse
