#!/bin/sh
# Regenerates the TLS material of the UKeBao back-end stand-in for runs and tests (cert.pem, key.pem, ../truststore.jks); not run by CI.
set -e
cd "$(dirname "$0")"
HOSTS="localhost shop.example www.shop.example www.merchant.example www.merchant-api.example www.app-server.example www.merchant-service.example www.shop-host.example www.store-service.example www.backend.example"
SAN="IP:127.0.0.1"
for h in $HOSTS; do SAN="$SAN,DNS:$h"; done
openssl req -x509 -newkey rsa:2048 -nodes -sha256 -days 7300 \
  -keyout key.pem -out cert.pem -subj "/O=UKeBao stand-in/CN=www.merchant-api.example" \
  -addext "subjectAltName=$SAN" \
  -addext "basicConstraints=critical,CA:TRUE" \
  -addext "keyUsage=critical,digitalSignature,keyEncipherment,keyCertSign" \
  -addext "extendedKeyUsage=serverAuth"
# one comment line on top of each PEM (OpenSSL, Python and keytool skip text before -----BEGIN)
{ echo "# Self-signed certificate of the UKeBao back-end stand-in for runs and tests (made by make-cert.sh)"; cat cert.pem; } > cert.tmp && mv cert.tmp cert.pem
{ echo "# Private key of the UKeBao back-end stand-in's test certificate for runs and tests (made by make-cert.sh; not a secret)"; cat key.pem; } > key.tmp && mv key.tmp key.pem
rm -f ../truststore.jks
keytool -importcert -noprompt -alias ukebao-stand-in -file cert.pem \
  -keystore ../truststore.jks -storetype JKS -storepass changeit
echo "made cert.pem, key.pem and ../truststore.jks (password changeit) for: $HOSTS"
