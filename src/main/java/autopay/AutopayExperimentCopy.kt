package autopay

// Treatments not listed here, including "noPrompt", fall back to the control experiment.
fun getAutopayExperimentName(experiment: String): String = when (experiment) {
  "interceptCopyOne" -> "autopay intercept experiment 1"
  "interceptCopyTwo" -> "autopay intercept experiment 2"
  "toastCopyOne" -> "autopay toast experiment 1"
  "toastCopyTwo" -> "autopay toast experiment 2"
  else -> "autopay control experiment"
}
