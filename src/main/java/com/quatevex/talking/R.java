package com.quatevex.talking;

public final class R {}
