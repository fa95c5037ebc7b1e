/*
 * Runnable demo that prints sample outputs of the input sanitizers, collects a three-page fake API
 * through the pagination helpers, and times a sum.
 */
package draletra.foundation.utils

import scala.concurrent.{Await, Future}
import scala.concurrent.ExecutionContext.Implicits.global
import scala.concurrent.duration._

object Example {
  val pages = Seq(Seq(1, 2), Seq(3), Seq(4, 5))

  // The cursor is the next page's index as a string.
  def page(cursor: Option[String]) = {
    val i = cursor.fold(0)(_.toInt)
    // Cursor None gives index 0 and next cursor "1"; at index 2, i + 1 = 3 is filtered out, so
    // None ends paging.
    Future.successful((Some(i + 1).filter(_ < pages.size).map(_.toString), pages(i)))
  }

  def show[A](f: Future[A]) = println(Await.result(f, 5.seconds))

  def main(args: Array[String]): Unit = {
    println(InputValidation.sanitizeString("a-b é!"))
    println(InputValidation.sanitizeCommandParam("rm -rf /tmp"))
    println(InputValidation.sanitizeAsUrl("http://x.org/a b?<c>"))
    println(InputValidation.sanitizeAsAlfaNumeric("v1.2-beta!"))
    show(PaginatedApisUtils.fetchAll(page))
    show(PaginatedApisUtils.fetchAllEither(page(_).map(Right(_))))
    // The third request carries cursor "2" and fails.
    show(PaginatedApisUtils.fetchAllEither[String, Int](c =>
      if (c.contains("2")) Future.successful(Left("page 2 failed")) else page(c).map(Right(_))))
    println(SystemInstruments.time("sum", alwaysLog = true)((1 to 1000).sum))
  }
}
