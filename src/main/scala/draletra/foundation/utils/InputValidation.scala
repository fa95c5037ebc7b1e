/*
 * Cleans strings by keeping or deleting characters with regexes, each method allowing its own
 * character set.
 */
package draletra.foundation.utils

object InputValidation {
  val validChars = "[\\p{L}0-9 ]".r

  def sanitizeString(string: String): String = {
    // Keeps only the matches, so "a-b 1" becomes "ab 1".
    validChars.findAllIn(string).foldLeft("")(_ + _)
  }

  def sanitizeCommandParam(string: String): String = {
    string.replaceAll(" ", "")
  }

  def sanitizeAsUrl(string: String): String = {
    string.replaceAll("[^-a-zA-Z0-9@:_/\\.]", "")
  }

  def sanitizeAsAlfaNumeric(string: String): String = {
    string.replaceAll("[^a-zA-Z0-9\\.]", "")
  }

}
