/*
 * Tests the cursor-following helpers against a fake three-page source that records every cursor it
 * is asked for, checking page order, request order and stopping on the first Left.
 */
package draletra.foundation.utils

import org.junit.Assert.assertEquals
import org.junit.Test

import scala.collection.mutable.ArrayBuffer
import scala.concurrent.{Await, Future}
import scala.concurrent.ExecutionContext.Implicits.global
import scala.concurrent.duration._

class PaginatedApisUtilsTest {
  /**
   * JUnit creates a fresh instance per test, so this log starts empty in each.
   */
  val asked = ArrayBuffer.empty[Option[String]]

  // Page "a" points to "b", "b" to "c", "c" is the last.
  def page(cursor: Option[String]) = {
    asked += cursor
    val next = cursor match { case None => Some("b"); case Some("b") => Some("c"); case _ => None }
    // Items are the page name plus 1 or 2, with the first page named "a" since its cursor is None.
    Future.successful((next, Seq(cursor.getOrElse("a") + "1", cursor.getOrElse("a") + "2")))
  }

  def await[A](f: Future[A]) = Await.result(f, 5.seconds)

  @Test def fetchAllFollowsCursorsAndJoinsPagesInOrder(): Unit = {
    assertEquals(Seq("a1", "a2", "b1", "b2", "c1", "c2"), await(PaginatedApisUtils.fetchAll(page)))
    assertEquals(Seq(None, Some("b"), Some("c")), asked.toSeq)
  }

  @Test def fetchAllEitherFollowsCursorsAndJoinsPagesInOrder(): Unit = {
    assertEquals(Right(Seq("a1", "a2", "b1", "b2", "c1", "c2")),
      await(PaginatedApisUtils.fetchAllEither[String, String](page(_).map(Right(_)))))
  }

  @Test def fetchAllEitherReturnsFirstLeftAndStops(): Unit = {
    val result = await(PaginatedApisUtils.fetchAllEither[String, String] { c =>
      // This branch bypasses page, so it records the cursor itself.
      if (c.contains("b")) { asked += c; Future.successful(Left("b failed")) } else page(c).map(Right(_))
    })
    assertEquals(Left("b failed"), result)
    assertEquals(Seq(None, Some("b")), asked.toSeq)
  }
}
