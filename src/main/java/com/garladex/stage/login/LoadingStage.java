/*
 * Declares no members and does not extend GameStage.
 */
package com.garladex.stage.login;

public class LoadingStage
{

}
