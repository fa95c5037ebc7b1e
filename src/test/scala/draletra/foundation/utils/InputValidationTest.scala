/*
 * JUnit checks of which characters each InputValidation sanitizer keeps.
 */
package draletra.foundation.utils

import org.junit.Assert.assertEquals
import org.junit.Test

class InputValidationTest {
  import InputValidation._

  @Test def sanitizeStringKeepsLettersDigitsAndSpaces(): Unit =
    // Hyphen, exclamation mark and underscore go, while the accented letter and spaces stay.
    assertEquals("ab é 09", sanitizeString("a-b é! 0_9"))

  @Test def sanitizeCommandParamDropsSpaces(): Unit =
    assertEquals("rm-rf/tmp", sanitizeCommandParam("rm -rf /tmp"))

  @Test def sanitizeAsUrlKeepsUrlChars(): Unit =
    assertEquals("http://x.org/a-b_c@d", sanitizeAsUrl("http://x.org/a-b_c@d é?<>"))

  @Test def sanitizeAsAlfaNumericKeepsAsciiAlnumAndDots(): Unit =
    // Unlike sanitizeString, the accented letter is dropped here.
    assertEquals("v1.2beta", sanitizeAsAlfaNumeric("v1.2-beta é!"))
}
