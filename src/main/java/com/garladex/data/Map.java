package com.garladex.data;

public class Map
{
}
