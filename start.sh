#!/bin/sh
# Starts the MongoDB and sign-in stand-ins (stubs/) in the background, then the service on port 8080.
# Extra arguments go to spring-boot:run, e.g. -Dspring-boot.run.arguments=--renvazo.event.rabbitmq.enabled=true
set -e
cd "$(dirname "$0")"
stubs/run-mongo.sh > mongo-stub.log 2>&1 &
python3 stubs/auth_stub.py > auth-stub.log 2>&1 &
trap 'kill $(jobs -p) 2>/dev/null' EXIT INT TERM
until grep -q "listening" mongo-stub.log 2>/dev/null; do sleep 1; done
mvn -B -q spring-boot:run "$@"
