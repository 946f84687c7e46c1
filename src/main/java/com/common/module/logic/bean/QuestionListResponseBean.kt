/*
 * Wraps a batch of quiz questions; each question lists its answer choices as plain strings.
 */
package com.common.module.logic.bean

data class QuestionListResponseBean(
    val questions: List<Questions>,
) {
    /**
     * answers 为可选答案，提交时发送选中的答案文本
     */
    data class Questions(
        val id: Int,
        val title: String,
        val answers: List<String>,
    )
}
