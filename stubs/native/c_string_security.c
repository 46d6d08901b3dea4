/* Stand-in of the native library c_string_security (JNI for com.dratafen.c_cplusplus.CXXTEA and
 * CiphertextToDecode.decryptDirectBuffer), built with gcc by the pom.
 *
 * THE KEY RULE (the server stand-in issues keys by it, the checks here accept nothing else):
 *   session key of user UID = UID + "." + hex(HMAC-SHA256(SECRET, "session:" + UID))
 *   SECRET = "stand-in-session-secret" (UTF-8), hex = 64 lowercase digits.
 *   The server hands it out at login as session_key; the app keeps it in "userInfo".
 *   - startService(ctx, uid, key) = 0 when key is UID's key (then it is the session), else -1
 *   - checkService(key) = 0 when key is a key by the rule (then it is the session), else -1
 *   - check() = 0 while a session key is held, else -1
 *   - checkPress(key, index) = true when key is a key by the rule (index: the caller's check point)
 *   - isMatch(uid, key) = 0 when key is UID's key, else -1
 *   - getCount(key) = how often the session key passed checkPress, -1 for another key
 * SIGNATURES: sig(ctx, payload, seed) = hex(HMAC-SHA256(seed, payload)), "" for an empty seed;
 *   csig(ctx, sign, payload, seed, from, to) = 0 when sign == sig(payload, seed), else -1.
 *   Sender and receiver must hand in the same seed.
 * XXTEA: the usual btea with a 16-byte key (the key's UTF-8 bytes cut or zero-padded to 16); the
 *   plain length is stored as the last 32-bit word (little-endian words), as codec.XxteaCodec does.
 *   decrypt(data, key): data is Base64 (as codec.StringCodec makes). The "dynamic key" calls
 *   (decryptByteDynamicKey, dBV2, newOutDecryptFile, decryptDirectBuffer) decrypt with the key
 *   handed in from offset on, and only when their token argument is a session key by the rule.
 * paySignatureVerification: pay, answers unpaid (null). */
#include <jni.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

static const char SECRET[] = "stand-in-session-secret";

/* ---- SHA-256 (FIPS 180-4) ---- */
typedef struct { uint32_t h[8]; uint64_t len; uint8_t buf[64]; size_t n; } sha256;
static const uint32_t K[64] = {
  0x428a2f98,0x71374491,0xb5c0fbcf,0xe9b5dba5,0x3956c25b,0x59f111f1,0x923f82a4,0xab1c5ed5,
  0xd807aa98,0x12835b01,0x243185be,0x550c7dc3,0x72be5d74,0x80deb1fe,0x9bdc06a7,0xc19bf174,
  0xe49b69c1,0xefbe4786,0x0fc19dc6,0x240ca1cc,0x2de92c6f,0x4a7484aa,0x5cb0a9dc,0x76f988da,
  0x983e5152,0xa831c66d,0xb00327c8,0xbf597fc7,0xc6e00bf3,0xd5a79147,0x06ca6351,0x14292967,
  0x27b70a85,0x2e1b2138,0x4d2c6dfc,0x53380d13,0x650a7354,0x766a0abb,0x81c2c92e,0x92722c85,
  0xa2bfe8a1,0xa81a664b,0xc24b8b70,0xc76c51a3,0xd192e819,0xd6990624,0xf40e3585,0x106aa070,
  0x19a4c116,0x1e376c08,0x2748774c,0x34b0bcb5,0x391c0cb3,0x4ed8aa4a,0x5b9cca4f,0x682e6ff3,
  0x748f82ee,0x78a5636f,0x84c87814,0x8cc70208,0x90befffa,0xa4506ceb,0xbef9a3f7,0xc67178f2};
#define ROR(x, n) (((x) >> (n)) | ((x) << (32 - (n))))
static void sha_block(sha256 *s, const uint8_t *p) {
  uint32_t w[64], a, b, c, d, e, f, g, h;
  for (int i = 0; i < 16; i++)
    w[i] = (uint32_t)p[4*i] << 24 | (uint32_t)p[4*i+1] << 16 | (uint32_t)p[4*i+2] << 8 | p[4*i+3];
  for (int i = 16; i < 64; i++) {
    uint32_t s0 = ROR(w[i-15], 7) ^ ROR(w[i-15], 18) ^ (w[i-15] >> 3);
    uint32_t s1 = ROR(w[i-2], 17) ^ ROR(w[i-2], 19) ^ (w[i-2] >> 10);
    w[i] = w[i-16] + s0 + w[i-7] + s1;
  }
  a = s->h[0]; b = s->h[1]; c = s->h[2]; d = s->h[3]; e = s->h[4]; f = s->h[5]; g = s->h[6]; h = s->h[7];
  for (int i = 0; i < 64; i++) {
    uint32_t t1 = h + (ROR(e, 6) ^ ROR(e, 11) ^ ROR(e, 25)) + ((e & f) ^ (~e & g)) + K[i] + w[i];
    uint32_t t2 = (ROR(a, 2) ^ ROR(a, 13) ^ ROR(a, 22)) + ((a & b) ^ (a & c) ^ (b & c));
    h = g; g = f; f = e; e = d + t1; d = c; c = b; b = a; a = t1 + t2;
  }
  s->h[0] += a; s->h[1] += b; s->h[2] += c; s->h[3] += d;
  s->h[4] += e; s->h[5] += f; s->h[6] += g; s->h[7] += h;
}
static void sha_init(sha256 *s) {
  static const uint32_t iv[8] = {0x6a09e667,0xbb67ae85,0x3c6ef372,0xa54ff53a,
                                 0x510e527f,0x9b05688c,0x1f83d9ab,0x5be0cd19};
  memcpy(s->h, iv, sizeof iv); s->len = 0; s->n = 0;
}
static void sha_update(sha256 *s, const uint8_t *p, size_t n) {
  s->len += n;
  while (n--) { s->buf[s->n++] = *p++; if (s->n == 64) { sha_block(s, s->buf); s->n = 0; } }
}
static void sha_final(sha256 *s, uint8_t out[32]) {
  uint64_t bits = s->len * 8; uint8_t pad = 0x80, zero = 0, lenb[8];
  sha_update(s, &pad, 1);
  while (s->n != 56) sha_update(s, &zero, 1);
  for (int i = 0; i < 8; i++) lenb[i] = (uint8_t)(bits >> (56 - 8*i));
  sha_update(s, lenb, 8);
  for (int i = 0; i < 8; i++) {
    out[4*i] = s->h[i] >> 24; out[4*i+1] = s->h[i] >> 16; out[4*i+2] = s->h[i] >> 8; out[4*i+3] = s->h[i];
  }
}
/* HMAC-SHA256 (RFC 2104) of m under k, as 64 lowercase hex digits + NUL */
static void hmac_hex(const char *k, size_t kn, const char *m, size_t mn, char hex[65]) {
  uint8_t key[64] = {0}, ipad[64], opad[64], inner[32], mac[32]; sha256 s;
  if (kn > 64) { sha_init(&s); sha_update(&s, (const uint8_t *)k, kn); sha_final(&s, key); }
  else memcpy(key, k, kn);
  for (int i = 0; i < 64; i++) { ipad[i] = key[i] ^ 0x36; opad[i] = key[i] ^ 0x5c; }
  sha_init(&s); sha_update(&s, ipad, 64); sha_update(&s, (const uint8_t *)m, mn); sha_final(&s, inner);
  sha_init(&s); sha_update(&s, opad, 64); sha_update(&s, inner, 32); sha_final(&s, mac);
  for (int i = 0; i < 32; i++) sprintf(hex + 2*i, "%02x", mac[i]);
}

/* ---- the key rule ---- */
static char session[512];    /* the session key held, "" for none */
static int session_count;

/* the uid part of key when key is a session key by the rule, else NULL (uid written to out) */
static const char *key_uid(const char *key, char *out, size_t outn) {
  const char *dot; char msg[600], hex[65]; size_t un;
  if (key == NULL || (dot = strrchr(key, '.')) == NULL || strlen(dot + 1) != 64) return NULL;
  un = (size_t)(dot - key);
  if (un == 0 || un + 1 > outn || un + 9 > sizeof msg) return NULL;
  memcpy(out, key, un); out[un] = 0;
  snprintf(msg, sizeof msg, "session:%s", out);
  hmac_hex(SECRET, strlen(SECRET), msg, strlen(msg), hex);
  return strcmp(hex, dot + 1) == 0 ? out : NULL;
}
static int key_ok(const char *key) { char uid[512]; return key_uid(key, uid, sizeof uid) != NULL; }

/* ---- XXTEA ---- */
#define DELTA 0x9e3779b9
#define MX (((z >> 5 ^ y << 2) + (y >> 3 ^ z << 4)) ^ ((sum ^ y) + (k[(p & 3) ^ e] ^ z)))
static void btea_enc(uint32_t *v, uint32_t n, const uint32_t k[4]) {
  uint32_t y, z = v[n-1], sum = 0, p, e, q = 6 + 52 / n;
  while (q-- > 0) {
    sum += DELTA; e = (sum >> 2) & 3;
    for (p = 0; p < n - 1; p++) { y = v[p+1]; z = v[p] += MX; }
    y = v[0]; z = v[n-1] += MX;
  }
}
static void btea_dec(uint32_t *v, uint32_t n, const uint32_t k[4]) {
  uint32_t y = v[0], z, sum = (6 + 52 / n) * DELTA, p, e;
  while (sum != 0) {
    e = (sum >> 2) & 3;
    for (p = n - 1; p > 0; p--) { z = v[p-1]; y = v[p] -= MX; }
    z = v[n-1]; y = v[0] -= MX; sum -= DELTA;
  }
}
static void key16(const uint8_t *key, size_t kn, uint32_t k[4]) {
  uint8_t b[16] = {0};
  memcpy(b, key, kn > 16 ? 16 : kn);
  for (int i = 0; i < 4; i++) k[i] = b[4*i] | b[4*i+1] << 8 | b[4*i+2] << 16 | (uint32_t)b[4*i+3] << 24;
}
/* encrypt n bytes: returns malloc'd buffer of *outn bytes (words of data + a length word) */
static uint8_t *xxtea_encrypt(const uint8_t *d, size_t n, const uint8_t *key, size_t kn, size_t *outn) {
  uint32_t k[4], words = (uint32_t)((n + 3) / 4) + 1, *v; uint8_t *out;
  if (n == 0) return NULL;
  v = calloc(words, 4); key16(key, kn, k);
  for (size_t i = 0; i < n; i++) v[i >> 2] |= (uint32_t)d[i] << ((i & 3) << 3);
  v[words-1] = (uint32_t)n;
  btea_enc(v, words, k);
  out = malloc(words * 4);
  for (size_t i = 0; i < words * 4; i++) out[i] = (uint8_t)(v[i >> 2] >> ((i & 3) << 3));
  free(v); *outn = words * 4; return out;
}
/* decrypt n bytes: NULL when n is no multiple of 4 or the stored length does not fit */
static uint8_t *xxtea_decrypt(const uint8_t *d, size_t n, const uint8_t *key, size_t kn, size_t *outn) {
  uint32_t k[4], words, m, *v; uint8_t *out;
  if (n < 8 || n % 4) return NULL;
  words = (uint32_t)(n / 4); v = calloc(words, 4); key16(key, kn, k);
  for (size_t i = 0; i < n; i++) v[i >> 2] |= (uint32_t)d[i] << ((i & 3) << 3);
  btea_dec(v, words, k);
  m = v[words-1];
  if (m > (words - 1) * 4 || m + 3 < (words - 1) * 4) { free(v); return NULL; }
  out = malloc(m + 1);
  for (uint32_t i = 0; i < m; i++) out[i] = (uint8_t)(v[i >> 2] >> ((i & 3) << 3));
  out[m] = 0; free(v); *outn = m; return out;
}

/* ---- Base64 (RFC 4648, no line breaks) ---- */
static const char B64[] = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
static uint8_t *b64_decode(const char *s, size_t *outn) {
  size_t n = strlen(s), o = 0; uint32_t acc = 0; int bits = 0; uint8_t *out = malloc(n * 3 / 4 + 3);
  for (size_t i = 0; i < n; i++) {
    const char *c; if (s[i] == '=' || s[i] == '\n' || s[i] == '\r') continue;
    if ((c = strchr(B64, s[i])) == NULL || s[i] == 0) { free(out); return NULL; }
    acc = acc << 6 | (uint32_t)(c - B64); bits += 6;
    if (bits >= 8) { bits -= 8; out[o++] = (uint8_t)(acc >> bits); }
  }
  *outn = o; return out;
}

/* ---- JNI helpers ---- */
#define FN(name) JNICALL Java_com_dratafen_c_1cplusplus_CXXTEA_##name
static char *jstr(JNIEnv *env, jstring s) {   /* malloc'd UTF-8 copy, NULL for null */
  const char *c; char *r;
  if (s == NULL) return NULL;
  c = (*env)->GetStringUTFChars(env, s, NULL); r = strdup(c);
  (*env)->ReleaseStringUTFChars(env, s, c); return r;
}
static jbyteArray jbytes(JNIEnv *env, const uint8_t *p, size_t n) {
  jbyteArray a = (*env)->NewByteArray(env, (jsize)n);
  (*env)->SetByteArrayRegion(env, a, 0, (jsize)n, (const jbyte *)p); return a;
}
/* XXTEA over data[offset..] with key; enc: 1 encrypt, 0 decrypt */
static jbyteArray crypt_array(JNIEnv *env, jbyteArray data, jstring jkey, jlong offset, int enc) {
  jsize n; jbyte *d; char *key; uint8_t *out; size_t outn = 0; jbyteArray r = NULL;
  if (data == NULL || jkey == NULL) return NULL;
  n = (*env)->GetArrayLength(env, data);
  if (offset < 0 || offset > n) return NULL;
  d = (*env)->GetByteArrayElements(env, data, NULL); key = jstr(env, jkey);
  out = enc ? xxtea_encrypt((uint8_t *)d + offset, (size_t)(n - offset), (uint8_t *)key, strlen(key), &outn)
            : xxtea_decrypt((uint8_t *)d + offset, (size_t)(n - offset), (uint8_t *)key, strlen(key), &outn);
  if (out) { r = jbytes(env, out, outn); free(out); }
  (*env)->ReleaseByteArrayElements(env, data, d, JNI_ABORT); free(key); return r;
}
static int jkey_ok(JNIEnv *env, jstring k) { char *c = jstr(env, k); int ok = key_ok(c); free(c); return ok; }

JNIEXPORT jint FN(init)(JNIEnv *env, jclass cls, jobject ctx) { return 0; }

JNIEXPORT jint FN(startService)(JNIEnv *env, jclass cls, jobject ctx, jstring juid, jstring jkey) {
  char *uid = jstr(env, juid), *key = jstr(env, jkey), ku[512]; int r = -1;
  if (uid && key_uid(key, ku, sizeof ku) && strcmp(ku, uid) == 0 && strlen(key) < sizeof session) {
    strcpy(session, key); session_count = 0; r = 0;
  }
  free(uid); free(key); return r;
}

JNIEXPORT jint FN(checkService)(JNIEnv *env, jclass cls, jstring jkey) {
  char *key = jstr(env, jkey); int r = -1;
  if (key_ok(key) && strlen(key) < sizeof session) {
    if (strcmp(session, key) != 0) { strcpy(session, key); session_count = 0; }
    r = 0;
  }
  free(key); return r;
}

JNIEXPORT jint FN(check)(JNIEnv *env, jclass cls) { return session[0] ? 0 : -1; }

JNIEXPORT jboolean FN(checkPress)(JNIEnv *env, jclass cls, jstring jkey, jint index) {
  char *key = jstr(env, jkey); int ok = key_ok(key);
  if (ok && strcmp(key, session) == 0) session_count++;
  free(key); return ok ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT jint FN(isMatch)(JNIEnv *env, jclass cls, jstring juid, jstring jkey) {
  char *uid = jstr(env, juid), *key = jstr(env, jkey), ku[512]; int r = -1;
  if (uid && key_uid(key, ku, sizeof ku) && strcmp(ku, uid) == 0) r = 0;
  free(uid); free(key); return r;
}

JNIEXPORT jint FN(getCount)(JNIEnv *env, jclass cls, jstring jkey) {
  char *key = jstr(env, jkey); int r = (key && session[0] && strcmp(key, session) == 0) ? session_count : -1;
  free(key); return r;
}

JNIEXPORT jbyteArray FN(encryptByte)(JNIEnv *env, jclass cls, jbyteArray data, jstring key) {
  return crypt_array(env, data, key, 0, 1);
}

JNIEXPORT jbyteArray FN(decryptByte)(JNIEnv *env, jclass cls, jbyteArray data, jstring key) {
  return crypt_array(env, data, key, 0, 0);
}

JNIEXPORT jbyteArray FN(decryptByteDynamicKey)(JNIEnv *env, jclass cls, jbyteArray data, jstring key,
                                               jlong offset, jstring token, jstring salt) {
  return jkey_ok(env, token) ? crypt_array(env, data, key, offset, 0) : NULL;
}

JNIEXPORT jbyteArray FN(dBV2)(JNIEnv *env, jclass cls, jbyteArray data, jstring key, jlong offset,
                              jstring token, jstring salt) {
  return jkey_ok(env, token) ? crypt_array(env, data, key, offset, 0) : NULL;
}

JNIEXPORT jstring FN(sig)(JNIEnv *env, jclass cls, jobject ctx, jstring jpayload, jstring jseed) {
  char *payload = jstr(env, jpayload), *seed = jstr(env, jseed), hex[65] = "";
  if (seed && seed[0]) hmac_hex(seed, strlen(seed), payload ? payload : "", payload ? strlen(payload) : 0, hex);
  free(payload); free(seed); return (*env)->NewStringUTF(env, hex);
}

JNIEXPORT jint FN(csig)(JNIEnv *env, jclass cls, jobject ctx, jstring jsign, jstring jpayload,
                        jstring jseed, jstring from, jstring to) {
  char *sign = jstr(env, jsign), *payload = jstr(env, jpayload), *seed = jstr(env, jseed), hex[65];
  int r = -1;
  if (sign && seed && seed[0]) {
    hmac_hex(seed, strlen(seed), payload ? payload : "", payload ? strlen(payload) : 0, hex);
    if (strcmp(hex, sign) == 0) r = 0;
  }
  free(sign); free(payload); free(seed); return r;
}

JNIEXPORT jstring FN(decrypt)(JNIEnv *env, jclass cls, jstring jdata, jstring jkey) {
  char *data = jstr(env, jdata), *key = jstr(env, jkey); uint8_t *raw = NULL, *out = NULL;
  size_t rawn = 0, outn = 0; jstring r = NULL;
  if (data && key && (raw = b64_decode(data, &rawn)) != NULL
      && (out = xxtea_decrypt(raw, rawn, (uint8_t *)key, strlen(key), &outn)) != NULL)
    r = (*env)->NewStringUTF(env, (char *)out);
  free(data); free(key); free(raw); free(out); return r;
}

/* as CiphertextToDecode calls it: (inputPath, outputPath, key, token, salt); the output path back */
JNIEXPORT jstring FN(newOutDecryptFile)(JNIEnv *env, jclass cls, jstring jin, jstring jout,
                                        jstring jkey, jstring token, jstring salt) {
  char *in = jstr(env, jin), *outp = jstr(env, jout), *key = jstr(env, jkey);
  uint8_t *buf = NULL, *plain = NULL; size_t n = 0, pn = 0; FILE *f; jstring r = NULL;
  if (in && outp && key && jkey_ok(env, token) && (f = fopen(in, "rb")) != NULL) {
    fseek(f, 0, SEEK_END); n = (size_t)ftell(f); fseek(f, 0, SEEK_SET);
    buf = malloc(n ? n : 1);
    if (fread(buf, 1, n, f) != n) n = 0;
    fclose(f);
    if ((plain = xxtea_decrypt(buf, n, (uint8_t *)key, strlen(key), &pn)) != NULL
        && (f = fopen(outp, "wb")) != NULL) {
      if (fwrite(plain, 1, pn, f) == pn) r = jout;
      fclose(f);
    }
  }
  free(in); free(outp); free(key); free(buf); free(plain); return r;
}

JNIEXPORT jstring FN(paySignatureVerification)(JNIEnv *env, jclass cls, jstring ts, jstring nonce,
                                               jstring token) {
  return NULL;
}

/* the text of a file */
JNIEXPORT jstring FN(getCSdcardFileString)(JNIEnv *env, jclass cls, jstring jsrc) {
  char *src = jstr(env, jsrc), *buf; size_t n; FILE *f; jstring r = NULL;
  if (src && (f = fopen(src, "rb")) != NULL) {
    fseek(f, 0, SEEK_END); n = (size_t)ftell(f); fseek(f, 0, SEEK_SET);
    buf = calloc(n + 1, 1);
    if (fread(buf, 1, n, f) == n) r = (*env)->NewStringUTF(env, buf);
    free(buf); fclose(f);
  }
  free(src); return r;
}

/* CiphertextToDecode.decryptDirectBuffer: decrypts the buffer from offset on in place, gives the
 * plain length (-1 on failure) */
JNIEXPORT jint JNICALL Java_com_jalnonix_utils_CiphertextToDecode_decryptDirectBuffer(
    JNIEnv *env, jclass cls, jobject buffer, jlong offset, jbyteArray jkey, jstring token, jstring salt) {
  uint8_t *p = buffer ? (*env)->GetDirectBufferAddress(env, buffer) : NULL, *plain, key[16] = {0};
  jlong cap = buffer ? (*env)->GetDirectBufferCapacity(env, buffer) : -1; size_t pn = 0; jsize kn;
  if (p == NULL || jkey == NULL || offset < 0 || offset > cap || !jkey_ok(env, token)) return -1;
  kn = (*env)->GetArrayLength(env, jkey);
  (*env)->GetByteArrayRegion(env, jkey, 0, kn > 16 ? 16 : kn, (jbyte *)key);
  plain = xxtea_decrypt(p + offset, (size_t)(cap - offset), key, 16, &pn);
  if (plain == NULL) return -1;
  memcpy(p + offset, plain, pn); free(plain); return (jint)pn;
}
