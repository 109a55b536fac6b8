/*
 * Declares an empty class with no fields or methods.
 */
package com.garladex.view.login;

public class LoginViewHelper {
}
