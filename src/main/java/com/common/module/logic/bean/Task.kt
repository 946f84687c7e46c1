/*
 * Gson models for the task list. MissionDialog reads status, progress and target to choose between
 * a done line and a progress line.
 */
package com.common.module.logic.bean

import com.google.gson.annotations.SerializedName

/**
 * 每日任务：progress 达到 target 即完成，status 1 为已完成
 */
data class Task(
    val id: Int,
    val title: String,
    val reward: String,
    val progress: Int,
    val target: Int,
    val status: Int,
)

data class TaskListResponseBean(
    @SerializedName("task_list")
    val taskList: List<Task>,
)
