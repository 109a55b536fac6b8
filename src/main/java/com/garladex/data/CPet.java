package com.garladex.data;

public class CPet
{
}
