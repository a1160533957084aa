package com.galmemex.application;

import com.fenrevel.market.application.InitApplication;

/**
 * Application of a work process: it names the process its work runs in.
 */
public abstract class ProcessApplication extends InitApplication {

    public abstract String getWorkProcessName();

}
