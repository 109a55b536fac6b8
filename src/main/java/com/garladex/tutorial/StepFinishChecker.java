/*
 * Declares a public class in the tutorial package that has no members.
 */
package com.garladex.tutorial;

public class StepFinishChecker
{
}
