package app.host

/** A loaded ad as the ad framework hands it on (app.ads.FunctionAdapter maps results to it). */
class AdEntry
