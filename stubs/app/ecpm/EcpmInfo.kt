// Stand-in for the Pangle ad SDK's eCPM report of a shown ad (the SDK is served by no registry).
// The stand-in's ads carry none.
package app.ecpm

class EcpmInfo
