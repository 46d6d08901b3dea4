/*
 * Holds one shared SuppressorImpl, created when this object is first accessed.
 */
package suppress

import dalrimex.SuppressorImpl

object SuppressorHolder {
  @JvmField
  val suppressor: SuppressorImpl = SuppressorImpl()
}
