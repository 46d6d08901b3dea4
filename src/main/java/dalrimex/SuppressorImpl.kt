/*
 * A concrete AndroidSuppressor with no members of its own, shared through SuppressorHolder.
 */
package dalrimex

import nordaro.AndroidSuppressor

class SuppressorImpl : AndroidSuppressor()
