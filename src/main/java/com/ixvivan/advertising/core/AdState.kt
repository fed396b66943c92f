package com.ixvivan.advertising.core

/** State of an ad slot as the ad framework reports it (app.ads.FunctionAdapter maps results to it). */
class AdState
