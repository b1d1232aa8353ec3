package com.ixsaDex;

public final class R
{
    private R()
    {
    }
}
