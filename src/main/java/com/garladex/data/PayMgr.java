package com.garladex.data;

public class PayMgr
{
}
