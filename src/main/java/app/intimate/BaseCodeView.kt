/*
 * Empty open base type that both CloseCodeView and IntimateInviteView extend.
 */
package app.intimate

open class BaseCodeView
