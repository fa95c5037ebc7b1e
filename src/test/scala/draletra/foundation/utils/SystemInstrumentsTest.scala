/*
 * Tests SystemInstruments timing and logging by capturing, in memory, the events sent to this test
 * class's Logback logger.
 */
package draletra.foundation.utils

import ch.qos.logback.classic.{Level, Logger => LogbackLogger}
import ch.qos.logback.classic.spi.ILoggingEvent
import ch.qos.logback.core.read.ListAppender
import org.junit.Assert.assertEquals
import org.junit.Test
import org.slf4j.LoggerFactory

import SystemInstruments._

class SystemInstrumentsTest {
  val appender = new ListAppender[ILoggingEvent]
  appender.start()
  /**
   * The cast only works when Logback backs SLF4J.
   */
  val log = LoggerFactory.getLogger(getClass).asInstanceOf[LogbackLogger]
  // Removing other appenders and setting TRACE makes the list hold exactly what SystemInstruments
  // emits at every level.
  log.detachAndStopAllAppenders()
  log.setLevel(Level.TRACE)
  log.addAppender(appender)

  /**
   * Reduces captured events to (level, formatted message) pairs in arrival order.
   */
  def logged = appender.list.toArray(Array.empty[ILoggingEvent]).toSeq.map(e => (e.getLevel, e.getFormattedMessage))

  @Test def timeReturnsValueAndLogsUnderStackClass(): Unit = {
    assertEquals(3, time("sum", this, alwaysLog = true)(1 + 2))
    assertEquals(Level.INFO, logged.head._1)
    assertEquals(true, logged.head._2.matches("sum took \\d+ms"))
  }

  @Test def timeReturningIntervalGivesValueAndInterval(): Unit = {
    val (value, Interval(start, end)) = timeReturningInterval("t", this, LogOption.AlwaysLog)("x")
    assertEquals("x", value)
    assertEquals(true, start <= end)
  }

  @Test def logPicksLevelFromDuration(): Unit = {
    assertEquals(("r", Interval(0, 10001)), SystemInstruments.log("warn", this)(0, 10001)("r"))
    SystemInstruments.log("info", this)(0, 5001)(())
    SystemInstruments.log("always", this, LogOption.AlwaysLog)(0, 800)(())
    SystemInstruments.log("debug", this)(0, 1001)(())
    SystemInstruments.log("trace", this)(0, 1000)(())
    // These pairs bound the thresholds: 10001ms warns, 5001ms is info, 1001ms is debug, 1000ms is
    // trace, and AlwaysLog lifts 800ms to info.
    assertEquals(Seq(Level.WARN -> "warn took 10001ms", Level.INFO -> "info took 5001ms",
      Level.INFO -> "always took 800ms", Level.DEBUG -> "debug took 1001ms", Level.TRACE -> "trace took 1000ms"), logged)
  }

  @Test def noLogLogsNothingButReturnsInterval(): Unit = {
    // NoLog still returns the value with its interval.
    assertEquals((7, Interval(0, 20000)), SystemInstruments.log("quiet", this, LogOption.NoLog)(0, 20000)(7))
    assertEquals(Seq.empty, logged)
  }
}
