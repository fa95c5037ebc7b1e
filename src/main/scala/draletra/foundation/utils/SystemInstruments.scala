/*
 * Times a by-name block in wall-clock milliseconds and logs the duration at a level chosen by how
 * long it took. time and timeReturningInterval both delegate to log, which picks the level and
 * pairs the result with an Interval of start and end.
 */
package draletra.foundation.utils

object SystemInstruments extends Logger {
  case class Interval(start: Long, end: Long)

  object LogOption extends Enumeration {
    val NoLog, AlwaysLog, Default = Value
  }

  def time[A](msg: String = "", stackClass: (Any) = this, alwaysLog: Boolean = false)(f: => A) = {
    val logOpt = if (alwaysLog) LogOption.AlwaysLog else LogOption.Default

    timeReturningInterval(msg, stackClass, logOpt)(f)._1
  }

  def timeReturningInterval[A](msg: String = "", stackClass: (Any) = this, logOption: LogOption.Value = LogOption.Default)(f: => A): (A, Interval) = {
    val start = System.currentTimeMillis
    // f is by-name, so it runs here, between the two clock reads.
    val ret = f
    val end = System.currentTimeMillis

    log(msg, stackClass, logOption)(start, end)(ret)
  }

  def log[A](msg: String = "", stackClass: (Any) = this, logOption: LogOption.Value = LogOption.Default)(start: Long, end: Long)(ret: A):(A,Interval) = {
    val time = end - start
    if(logOption != LogOption.NoLog) {
      // Slower calls are logged at higher levels; AlwaysLog forces at least info
      val loggerLevel = time match {
        case t if t > 10000 => logger.warn(_:String, stackClass)
        case t if t > 5000 => logger.info(_:String, stackClass)
        // This case comes after the 5000 ms case so slow calls still warn; for example, 2000 ms
        // with AlwaysLog logs at info, not debug.
        case _ if logOption == LogOption.AlwaysLog => logger.info(_:String, stackClass)
        case t if t > 1000 => logger.debug(_:String, stackClass)
        case _ => logger.trace(_:String, stackClass)
      }

      loggerLevel(s"$msg took ${time}ms")
    }

    (ret, Interval(start, end))
  }
}
