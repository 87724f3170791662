/*
 * Three outcomes of an autopay cache fetch: unfinished, failed or successful.
 */
package autopay

enum class AutopayCacheGetResult {
    UNFINISHED,
    FAILED,
    SUCCESSFUL
  }
