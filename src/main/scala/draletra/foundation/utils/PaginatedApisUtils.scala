/*
 * Collects every page from a cursor-paginated call into one sequence. It starts with no cursor and
 * passes each returned cursor to the next call. One variant carries an Either and stops at the
 * first Left; the other has no error channel.
 */
package draletra.foundation.utils

import scala.concurrent.{ExecutionContext, Future}

object PaginatedApisUtils {

  def fetchAllEither[E, A](doCall: (Option[String]) => Future[Either[E, (Option[String], Seq[A])]])
          (implicit ec: ExecutionContext): Future[Either[E, Seq[A]]] = {
    // Follows the returned cursor until none is left, stopping at the first error
    def fetchAllAux(cursor: Option[String], acc: Seq[A]): Future[Either[E, (Option[String], Seq[A])]] = {
      doCall(cursor).flatMap {
        case Right((Some(next), seq)) =>
          fetchAllAux(Some(next), acc ++ seq)
        case Right((None, seq)) =>
          Future.successful(Right(None, acc ++ seq))
        case Left(error) => Future.successful(Left(error))
      }

    }
    // Drops the final cursor, which is always None on this path, and keeps only the accumulated
    // items.
    fetchAllAux(None, Seq.empty[A]).map(_.map { case (cursor, seq) => seq })
  }

  def fetchAll[T](doCall: (Option[String] => Future[(Option[String], Seq[T])]))
            (implicit ec: ExecutionContext): Future[Seq[T]] = {

    // Follows the returned cursor until none is left
    def fetchAllAux(cursor: Option[String], acc: Seq[T]): Future[(Option[String], Seq[T])] = {
      doCall(cursor).flatMap {
        case (Some(next), seq) =>
          fetchAllAux(Some(next), acc ++ seq)
        case (None, seq) =>
          // A None cursor ends the loop; a failed Future from doCall propagates instead.
          Future.successful(None, acc ++ seq)
      }
    }

    fetchAllAux(None, Seq.empty[T]).map { case (cursor, seq) => seq }
  }
}
