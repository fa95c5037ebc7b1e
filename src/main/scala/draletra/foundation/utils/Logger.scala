/*
 * Lets mixers log warn, info, debug and trace messages through SLF4J.
 */
package draletra.foundation.utils

import org.slf4j.LoggerFactory

/** Logs through SLF4J under the logger of stackClass's class. */
trait Logger {
  object logger {
    /**
     * Fetched on each call, keyed by stackClass's runtime class, so passing this logs under the
     * caller's class.
     */
    private def of(stackClass: Any) = LoggerFactory.getLogger(stackClass.getClass)

    def warn(msg: String, stackClass: Any): Unit = of(stackClass).warn(msg)
    def info(msg: String, stackClass: Any): Unit = of(stackClass).info(msg)
    def debug(msg: String, stackClass: Any): Unit = of(stackClass).debug(msg)
    def trace(msg: String, stackClass: Any): Unit = of(stackClass).trace(msg)
  }
}
