package com.garladex.data;

public class CNPC
{
}
